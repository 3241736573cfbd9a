/*
 * Declares an ObjectEncoder for zzpc with two field descriptors built at class load, errorCode
 * numbered 1 and durationMs numbered 2. Each pairs the name with a zzbw property whose number is
 * set through zza before zzb() is read.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzio implements ObjectEncoder<zzpc> {
    /**
     * Runs before the static block in text order, so the constructor must not read zzb or zzc.
     */
    static final zzio zza = new zzio();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbw errorCodeProperty = new zzbw();
        errorCodeProperty.zza(1);
        zzb = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        zzbw durationMsProperty = new zzbw();
        // durationMs is 2 here but 3 in zzig, since numbers count within each class.
        durationMsProperty.zza(2);
        zzc = durationMsBuilder.withProperty(durationMsProperty.zzb()).build();
    }

    @Override
    public final void encode(zzpc errorCodeDuration, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza is the only instance.
     */
    private zzio() {
    }
}
