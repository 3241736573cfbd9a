/*
 * Declares the field layout for encoding zzpt values as a Firebase ObjectEncoder. Two static
 * descriptors, detectorOptions and errorCode, are given 1 and 2 through separate zzbw instances.
 * They are built once when the class loads, and the private constructor leaves zza as the only
 * instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzjf implements ObjectEncoder {
    static final zzjf zza = new zzjf();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // Here errorCode is the second descriptor, given 2, unlike the single-field encoders
        // nearby, where errorCode is given 1.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("detectorOptions");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
        // A fresh zzbw keeps the value 2 apart from the 1 given to detectorOptions.
        FieldDescriptor.Builder descriptorBuilder2 = FieldDescriptor.builder("errorCode");
        zzbw builder2 = new zzbw();
        builder2.zza(2);
        descriptorBuilder2.withProperty(builder2.zzb());
        zzc = descriptorBuilder2.build();
    }

    private zzjf() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Non-null arguments of other types fail these casts before the throw.
        zzpt value = (zzpt) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
