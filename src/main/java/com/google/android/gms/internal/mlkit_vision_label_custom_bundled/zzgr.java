/*
 * Sets up Firebase encoders field metadata for a zzms with a single errorCode descriptor, built
 * once in the static block. The singleton zza is the encoder, and encode casts its two Object
 * arguments to zzms and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgr implements ObjectEncoder {
    /**
     * The private constructor keeps this the sole instance.
     */
    static final zzgr zza = new zzgr();
    private static final FieldDescriptor zzb;

    private zzgr() {
    }

    static {
        // errorCode carries tag 1 here, set on a zzbw before being attached as the property.
        FieldDescriptor.Builder field = FieldDescriptor.builder("errorCode");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // A non-zzms argument ends the call here with a ClassCastException.
        zzms data = (zzms) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
