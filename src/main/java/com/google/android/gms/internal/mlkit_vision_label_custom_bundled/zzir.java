/*
 * Declares an ObjectEncoder for zzpf with three field descriptors, options, errorCode and
 * durationMs, numbered 1, 2 and 3. They are built once at class load, each by setting a number on
 * a fresh zzbw and attaching its zzb() result to the named builder.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzir implements ObjectEncoder<zzpf> {
    /**
     * Assigned before the static block by text order, so the constructor must not read any
     * descriptor.
     */
    static final zzir zza = new zzir();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    private static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        zzbw optionsProperty = new zzbw();
        optionsProperty.zza(1);
        zzb = optionsBuilder.withProperty(optionsProperty.zzb()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbw errorCodeProperty = new zzbw();
        // Matches zziq for the first two fields; durationMs below adds number 3.
        errorCodeProperty.zza(2);
        zzc = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        zzbw durationMsProperty = new zzbw();
        // durationMs is 3 here as the third field, against 2 in zzio.
        durationMsProperty.zza(3);
        zzd = durationMsBuilder.withProperty(durationMsProperty.zzb()).build();
    }

    @Override
    public final void encode(zzpf optionsErrorDuration, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza is the shared instance.
     */
    private zzir() {
    }
}
