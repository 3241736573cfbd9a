/*
 * Sets up Firebase encoders field metadata for a zzmk with two descriptors, options and errorCode.
 * Both are built once when the class loads. Callers use the one shared instance zza, whose encode
 * method casts its Object arguments to zzmk and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgi implements ObjectEncoder {
    /**
     * The private constructor makes this the only instance.
     */
    static final zzgi zza = new zzgi();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzgi() {
    }

    static {
        // The field name and a zzbw carrying the tag are joined into one descriptor; options takes
        // tag 1 and errorCode tag 2.
        FieldDescriptor.Builder field = FieldDescriptor.builder("options");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();

        FieldDescriptor.Builder field0 = FieldDescriptor.builder("errorCode");
        zzbw tag0 = new zzbw();
        tag0.zza(2);
        zzc = field0.withProperty(tag0.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // A value of any other type fails this cast with a ClassCastException.
        zzmk event = (zzmk) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
