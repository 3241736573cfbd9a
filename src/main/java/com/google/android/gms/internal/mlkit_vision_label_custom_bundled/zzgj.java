/*
 * Sets up Firebase encoders field metadata for a zzml with two descriptors, type and dims. Both
 * are created once in the static block. The sole instance zza acts as the encoder, and encode
 * casts its arguments to zzml and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgj implements ObjectEncoder {
    /**
     * Only instance, because the constructor is private.
     */
    static final zzgj zza = new zzgj();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzgj() {
    }

    static {
        // type is given tag 1 and dims tag 2; each tag is set on its own zzbw, which is then
        // attached as the descriptor's property.
        FieldDescriptor.Builder field = FieldDescriptor.builder("type");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();

        FieldDescriptor.Builder field0 = FieldDescriptor.builder("dims");
        zzbw tag0 = new zzbw();
        tag0.zza(2);
        zzc = field0.withProperty(tag0.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // A non-zzml argument ends the call here with a ClassCastException.
        zzml tensorInfo = (zzml) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
