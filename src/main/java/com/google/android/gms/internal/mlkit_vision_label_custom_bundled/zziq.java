/*
 * Declares an ObjectEncoder for zzpe with two field descriptors built at class load, options
 * numbered 1 and errorCode numbered 2, each through a zzbw property.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zziq implements ObjectEncoder<zzpe> {
    /**
     * Created before the static block in text order, so the constructor must leave zzb and zzc
     * alone.
     */
    static final zziq zza = new zziq();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        zzbw optionsProperty = new zzbw();
        optionsProperty.zza(1);
        zzb = optionsBuilder.withProperty(optionsProperty.zzb()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbw errorCodeProperty = new zzbw();
        // errorCode is 2 here but 1 in zzin and zzio, because the number follows its place in this
        // class.
        errorCodeProperty.zza(2);
        zzc = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(zzpe optionsError, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza stays the one instance.
     */
    private zziq() {
    }
}
