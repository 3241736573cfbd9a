/*
 * Sets up Firebase encoders field metadata for a zzmo with three descriptors, modelType,
 * isSuccessful and modelName. They are built once in the static block in tag order, 1 to 3. The
 * shared singleton zza is the encoder, and encode casts its two Object arguments to zzmo and
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgm implements ObjectEncoder {
    /**
     * The private constructor keeps this as the only instance.
     */
    static final zzgm zza = new zzgm();
    private static final FieldDescriptor zzb;
    /**
     * zzb, zzc and zzd hold the descriptors for tags 1, 2 and 3 in that order.
     */
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    private zzgm() {
    }

    static {
        // Every block follows the same steps: name the field, set its tag on a new zzbw, then
        // attach that zzbw as the property and build.
        FieldDescriptor.Builder field = FieldDescriptor.builder("modelType");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();

        FieldDescriptor.Builder field0 = FieldDescriptor.builder("isSuccessful");
        zzbw tag0 = new zzbw();
        tag0.zza(2);
        zzc = field0.withProperty(tag0.zzb()).build();

        FieldDescriptor.Builder field1 = FieldDescriptor.builder("modelName");
        zzbw tag1 = new zzbw();
        tag1.zza(3);
        zzd = field1.withProperty(tag1.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // Passing anything other than a zzmo fails at this cast with a ClassCastException.
        zzmo event = (zzmo) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
