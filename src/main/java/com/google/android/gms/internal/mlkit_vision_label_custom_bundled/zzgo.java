/*
 * Sets up Firebase encoders field metadata for a zzmp with a single descriptor, errorCode, built
 * once when the class loads. The shared instance zza is the encoder, and encode casts its
 * arguments to zzmp and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgo implements ObjectEncoder {
    /**
     * Sole instance, since the constructor is private.
     */
    static final zzgo zza = new zzgo();
    private static final FieldDescriptor zzb;

    private zzgo() {
    }

    static {
        // errorCode carries tag 1, set on a zzbw that becomes the descriptor's property.
        FieldDescriptor.Builder field = FieldDescriptor.builder("errorCode");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // A non-zzmp value fails here with a ClassCastException.
        zzmp data = (zzmp) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
