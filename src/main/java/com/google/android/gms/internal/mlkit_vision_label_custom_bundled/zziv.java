/*
 * Declares the field layout for encoding zzpj values with three static descriptors:
 * inferenceCommonLogEvent, params and imageInfo. They are numbered 1, 2 and 3 through separate
 * zzbw instances in the static block. They are built once per class load and reached through the
 * single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zziv implements ObjectEncoder {
    static final zziv zza = new zziv();
    /**
     * The field names do not follow the numbering: zzb holds the descriptor given 1, zzc the one
     * given 2, and zzd the one given 3.
     */
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
        FieldDescriptor.Builder descriptorBuilder2 = FieldDescriptor.builder("params");
        zzbw builder2 = new zzbw();
        builder2.zza(2);
        descriptorBuilder2.withProperty(builder2.zzb());
        zzc = descriptorBuilder2.build();
        // The imageInfo descriptor is built last and stored in zzd, even though zzd is declared
        // first.
        FieldDescriptor.Builder descriptorBuilder3 = FieldDescriptor.builder("imageInfo");
        zzbw builder3 = new zzbw();
        builder3.zza(3);
        descriptorBuilder3.withProperty(builder3.zzb());
        zzd = descriptorBuilder3.build();
    }

    private zziv() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null argument of the wrong type fails these casts before the throw is reached.
        zzpj value = (zzpj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
