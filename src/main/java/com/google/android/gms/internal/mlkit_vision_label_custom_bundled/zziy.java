/*
 * Declares the field layout for encoding zzpm values as a Firebase ObjectEncoder, with one static
 * descriptor named options. It is built once in the static block, and the private constructor
 * leaves zza as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zziy implements ObjectEncoder {
    static final zziy zza = new zziy();
    private static final FieldDescriptor zzb;

    static {
        // The zzbw is given 1, and its zzb() result becomes the property of the options
        // descriptor.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("options");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
    }

    private zziy() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null value that is not a zzpm fails this cast with ClassCastException.
        zzpm value = (zzpm) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
