/*
 * Declares an ObjectEncoder for zzow with one field descriptor, useRecognition, whose zzbw-made
 * property is numbered 1 and built when the class loads.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzij implements ObjectEncoder<zzow> {
    /**
     * Assigned ahead of the static block in text order, so the constructor must not read zzb.
     */
    static final zzij zza = new zzij();

    private static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder useRecognitionBuilder = FieldDescriptor.builder("useRecognition");
        zzbw useRecognitionProperty = new zzbw();
        // Numbers are counted within this class, so its lone field gets 1.
        useRecognitionProperty.zza(1);
        zzb = useRecognitionBuilder.withProperty(useRecognitionProperty.zzb()).build();
    }

    @Override
    public final void encode(zzow useRecognition, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, keeping zza as the one instance.
     */
    private zzij() {
    }
}
