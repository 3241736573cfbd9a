/*
 * Declares an ObjectEncoder for zzov with a single field descriptor, languageCode, built at class
 * load with a zzbw property numbered 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzii implements ObjectEncoder<zzov> {
    /**
     * Set before the static block runs, because static initializers run in text order.
     */
    static final zzii zza = new zzii();

    private static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
        zzbw languageCodeProperty = new zzbw();
        // With one field the number is 1; a field added after it would take 2.
        languageCodeProperty.zza(1);
        zzb = languageCodeBuilder.withProperty(languageCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(zzov languageCode, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza is the instance to use.
     */
    private zzii() {
    }
}
