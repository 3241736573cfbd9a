/*
 * Declares an ObjectEncoder for zzpb with a single field descriptor, errorCode, numbered 1 through
 * a zzbw property at class load.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzin implements ObjectEncoder<zzpb> {
    /**
     * Created before the static block by text order, so zzb is still null during construction.
     */
    static final zzin zza = new zzin();

    private static final FieldDescriptor zzb;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        zzbw errorCodeProperty = new zzbw();
        // errorCode is 1 here because it is this class's first field, not because of its name.
        errorCodeProperty.zza(1);
        zzb = errorCodeBuilder.withProperty(errorCodeProperty.zzb()).build();
    }

    @Override
    public final void encode(zzpb errorCode, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza is the shared instance.
     */
    private zzin() {
    }
}
