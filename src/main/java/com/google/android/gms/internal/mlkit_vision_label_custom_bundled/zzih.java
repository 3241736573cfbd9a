/*
 * Declares an ObjectEncoder for zzou with two field descriptors, classificationName numbered 1 and
 * count numbered 2. Both are built at class load by setting a number on a new zzbw and attaching
 * its zzb() result to the named builder.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzih implements ObjectEncoder<zzou> {
    /**
     * Runs before the static block, by text order, so the constructor must not touch zzb or zzc.
     */
    static final zzih zza = new zzih();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder classificationNameBuilder = FieldDescriptor.builder("classificationName");
        zzbw classificationNameProperty = new zzbw();
        classificationNameProperty.zza(1);
        zzb = classificationNameBuilder.withProperty(classificationNameProperty.zzb()).build();
        FieldDescriptor.Builder countBuilder = FieldDescriptor.builder("count");
        zzbw countProperty = new zzbw();
        // The number follows declaration order in this class, so count gets 2.
        countProperty.zza(2);
        zzc = countBuilder.withProperty(countProperty.zzb()).build();
    }

    @Override
    public final void encode(zzou classificationCount, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza is the shared instance.
     */
    private zzih() {
    }
}
