/*
 * Sets up Firebase encoders field metadata for a zzmq with two descriptors, errorCode and options.
 * Here errorCode comes first with tag 1. Both are built once in the static block, the shared
 * instance zza serves as the encoder, and encode casts its arguments to zzmq and
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgp implements ObjectEncoder {
    /**
     * The private constructor makes this the only instance.
     */
    static final zzgp zza = new zzgp();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzgp() {
    }

    static {

        // errorCode is tag 1 in this class and options tag 2, the reverse of the order in zzgi.
        FieldDescriptor.Builder field = FieldDescriptor.builder("errorCode");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();

        FieldDescriptor.Builder field0 = FieldDescriptor.builder("options");
        zzbw tag0 = new zzbw();
        tag0.zza(2);
        zzc = field0.withProperty(tag0.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // Any argument that is not a zzmq is rejected here with a ClassCastException.
        zzmq data = (zzmq) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
