/*
 * Holds one shared Firebase ObjectEncoder for zzco values and three FieldDescriptor constants
 * built once at class load. Each descriptor pairs a field name with a property object from zzbw,
 * numbered 1 to 3 in declaration order.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzej implements ObjectEncoder {

    /**
     * The only instance. It is assigned first in the static block, and the private constructor
     * keeps callers on this shared object.
     */
    static final zzej zza;
    private static final FieldDescriptor zzb;    // errorCode
    private static final FieldDescriptor zzc;    // imageInfo
    private static final FieldDescriptor zzd;    // isColdCall

    private zzej() {}

    static {
        zza = new zzej();

        // Each descriptor uses a fresh zzbw, so the numbers set on one cannot leak into the next.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("errorCode");
        zzbw ab1 = new zzbw();
        ab1.zza(1);
        zzb = builder1.withProperty(ab1.zzb()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("imageInfo");
        zzbw ab2 = new zzbw();
        ab2.zza(2);
        zzc = builder2.withProperty(ab2.zzb()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("isColdCall");
        zzbw ab3 = new zzbw();
        ab3.zza(3);
        zzd = builder3.withProperty(ab3.zzb()).build();
    }

    @Override
    public final void encode(Object obj,  Object objct) throws IOException {
        // The casts need the caller to pass a zzco and an ObjectEncoderContext; any other type
        // raises ClassCastException.
        zzco data = (zzco) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) objct;
        throw null;
    }
}
