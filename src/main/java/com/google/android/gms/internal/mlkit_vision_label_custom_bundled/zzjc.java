/*
 * Declares the field layout for encoding zzpq values as a Firebase ObjectEncoder. Two static
 * descriptors, errorCode and durationMs, are given 1 and 2 through separate zzbw instances in the
 * static block. The private constructor makes zza the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzjc implements ObjectEncoder {
    static final zzjc zza = new zzjc();
    /**
     * zzc is declared first but is assigned second, holding durationMs, the descriptor given 2.
     */
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("errorCode");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
        // A separate zzbw carries the value 2, so the errorCode property built above keeps its own
        // value.
        FieldDescriptor.Builder descriptorBuilder2 = FieldDescriptor.builder("durationMs");
        zzbw builder2 = new zzbw();
        builder2.zza(2);
        descriptorBuilder2.withProperty(builder2.zzb());
        zzc = descriptorBuilder2.build();
    }

    private zzjc() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The casts reject non-null arguments of other types with ClassCastException.
        zzpq value = (zzpq) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
