/*
 * Declares the field layout for encoding zzpx values as a Firebase ObjectEncoder, with one static
 * descriptor named errorCode. It is built once in the static block, and zza is the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzjj implements ObjectEncoder {
    static final zzjj zza = new zzjj();
    private static final FieldDescriptor zzb;

    static {
        // The zzbw is given 1, and its zzb() result becomes the errorCode descriptor's property.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("errorCode");
        zzbw builder = new zzbw();
        builder.zza(1);
        descriptorBuilder.withProperty(builder.zzb());
        zzb = descriptorBuilder.build();
    }

    private zzjj() {
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A non-null value that is not a zzpx fails this cast with ClassCastException.
        zzpx value = (zzpx) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
