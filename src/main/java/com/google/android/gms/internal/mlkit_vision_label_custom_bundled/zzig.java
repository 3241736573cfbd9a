/*
 * Declares an ObjectEncoder for zzot with three field descriptors, request, result and durationMs,
 * created in a static block when the class loads. Each descriptor carries a zzbw-produced property
 * whose number is set by zza, counting 1, 2, 3 in the order the fields are declared here.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzig implements ObjectEncoder<zzot> {
    /**
     * Created before the static block below, because static initializers run in text order, so the
     * constructor must leave the descriptors alone.
     */
    static final zzig zza = new zzig();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    private static final FieldDescriptor zzd;

    static {
        FieldDescriptor.Builder requestBuilder = FieldDescriptor.builder("request");
        zzbw requestProperty = new zzbw();
        // A fresh zzbw is used per field so each number is set on its own object.
        requestProperty.zza(1);
        zzb = requestBuilder.withProperty(requestProperty.zzb()).build();
        FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
        zzbw resultProperty = new zzbw();
        resultProperty.zza(2);
        zzc = resultBuilder.withProperty(resultProperty.zzb()).build();
        FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
        zzbw durationMsProperty = new zzbw();
        durationMsProperty.zza(3);
        zzd = durationMsBuilder.withProperty(durationMsProperty.zzb()).build();
    }

    @Override
    public final void encode(zzot requestEvent, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so callers use zza.
     */
    private zzig() {
    }
}
