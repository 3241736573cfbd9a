/*
 * Defines a single ObjectEncoder instance for zzct values and its three named FieldDescriptor
 * constants, all created in the static initializer. Each descriptor carries a property built by
 * zzbw from the numbers 1, 2 and 3, which follow the field order.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzem implements ObjectEncoder {

    /**
     * A shared singleton, set before the descriptors are built. The private constructor means no
     * other instance exists.
     */
    static final zzem zza;
    private static final FieldDescriptor zzb;   // logEventKey
    private static final FieldDescriptor zzc;   // eventCount
    private static final FieldDescriptor zzd;   // inferenceDurationStats

    private zzem() {}

    static {
        zza = new zzem();

        // The same three steps repeat per field: number a new zzbw, take its zzb() result, and
        // attach it with withProperty before build().
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("logEventKey");
        zzbw ab1 = new zzbw();
        ab1.zza(1);
        zzb = builder1.withProperty(ab1.zzb()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        zzbw ab2 = new zzbw();
        ab2.zza(2);
        zzc = builder2.withProperty(ab2.zzb()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        zzbw ab3 = new zzbw();
        ab3.zza(3);
        zzd = builder3.withProperty(ab3.zzb()).build();
    }

    @Override
    public final void encode(Object obj,  Object objct) throws IOException {
        // The arguments are cast straight to zzct and ObjectEncoderContext, so a wrong type fails
        // with ClassCastException.
        zzct data = (zzct) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) objct;
        throw null;
    }
}
