/*
 * Declares an ObjectEncoder for zzpd with two field descriptors, inferenceCommonLogEvent numbered
 * 1 and imageInfo numbered 2. Both are built once at class load by numbering a new zzbw and
 * attaching its zzb() result through withProperty.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzip implements ObjectEncoder<zzpd> {
    /**
     * Assigned before the static block, since Java runs static initializers in text order.
     */
    static final zzip zza = new zzip();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    static {
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        zzbw inferenceCommonLogEventProperty = new zzbw();
        // The first field declared takes 1; reordering these blocks would change which name gets
        // which number.
        inferenceCommonLogEventProperty.zza(1);
        zzb = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventProperty.zzb()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        zzbw imageInfoProperty = new zzbw();
        imageInfoProperty.zza(2);
        zzc = imageInfoBuilder.withProperty(imageInfoProperty.zzb()).build();
    }

    @Override
    public final void encode(zzpd inferenceLog, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so callers share zza.
     */
    private zzip() {
    }
}
