/*
 * Declares the field layout for encoding zzpp values as a Firebase ObjectEncoder. Two static
 * descriptors, inferenceCommonLogEvent and imageInfo, are given 1 and 2 through separate zzbw
 * instances. They are built once when the class loads and shared through the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzjb implements ObjectEncoder {
    static final zzjb zza = new zzjb();
    /**
     * zzc is declared first but holds the descriptor given 2, while zzb holds the one given 1.
     */
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
        // A second zzbw keeps the value 2 for imageInfo apart from the 1 used above.
        FieldDescriptor.Builder descriptorBuilder2 = FieldDescriptor.builder("imageInfo");
        zzbw builder2 = new zzbw();
        builder2.zza(2);
        descriptorBuilder2.withProperty(builder2.zzb());
        zzc = descriptorBuilder2.build();
    }

    private zzjb() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null value that is not a zzpp fails this cast before the throw.
        zzpp value = (zzpp) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
