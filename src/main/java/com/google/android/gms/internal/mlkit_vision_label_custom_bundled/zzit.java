/*
 * Declares the field layout used to encode zzph values through the Firebase encoders ObjectEncoder
 * interface: one static descriptor named errorCode, built once when the class loads. The private
 * constructor leaves zza as the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzit implements ObjectEncoder {
    static final zzit zza = new zzit();
    private static final FieldDescriptor zzb;

    static {
        // The zzbw is given 1, and its zzb() result is attached as the descriptor's property
        // before build().
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("errorCode");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
    }

    private zzit() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null argument of any other type fails these casts with ClassCastException before
        // the throw below.
        zzph value = (zzph) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
