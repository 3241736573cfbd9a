/*
 * Sets up Firebase encoders field metadata for a zzmj with two descriptors, detectorOptions and
 * errorCode. Both are built once in the static block. The single shared instance zza is the
 * encoder, and its encode method casts its two Object arguments to zzmj and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgh implements ObjectEncoder {
    /**
     * Shared encoder; the private constructor leaves this as the only instance.
     */
    static final zzgh zza = new zzgh();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzgh() {
    }

    static {

        // Each descriptor gets its tag from a fresh zzbw passed to withProperty: tag 1 for
        // detectorOptions here, then tag 2 for errorCode.
        FieldDescriptor.Builder field = FieldDescriptor.builder("detectorOptions");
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
        // An argument that is not a zzmj stops the call here with a ClassCastException.
        zzmj event = (zzmj) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
