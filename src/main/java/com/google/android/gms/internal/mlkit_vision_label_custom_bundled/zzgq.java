/*
 * Sets up Firebase encoders field metadata for a zzmr with a single descriptor, useCases, built
 * once when the class loads. The shared instance zza is the encoder, and encode casts its
 * arguments to zzmr and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgq implements ObjectEncoder {
    /**
     * Only instance, since the constructor is private.
     */
    static final zzgq zza = new zzgq();
    private static final FieldDescriptor zzb;

    private zzgq() {
    }

    static {
        // useCases takes tag 1 through a fresh zzbw, which is attached as the descriptor's
        // property.
        FieldDescriptor.Builder field = FieldDescriptor.builder("useCases");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {

        // A value of another type fails this cast with a ClassCastException.
        zzmr data = (zzmr) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
