/*
 * Declares an ObjectEncoder for zzos whose field metadata is built once, at class load, into three
 * static FieldDescriptor constants. Each descriptor pairs a field name with the result of
 * zzbw.zzb() after zza receives that field's number, so status, filename and lineNumber get 1, 2
 * and 3.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzif implements ObjectEncoder<zzos> {
    /**
     * Assigned before the static block runs, since Java runs static initializers in text order, so
     * the constructor must not read zzb, zzc or zzd.
     */
    static final zzif zza = new zzif();

    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    private static final FieldDescriptor zzd;

    static {
        // Each field repeats one sequence: name the builder, give a fresh zzbw its number, then
        // attach zzb() through withProperty before build().
        FieldDescriptor.Builder statusBuilder = FieldDescriptor.builder("status");
        zzbw statusProperty = new zzbw();
        statusProperty.zza(1);
        zzb = statusBuilder.withProperty(statusProperty.zzb()).build();
        FieldDescriptor.Builder filenameBuilder = FieldDescriptor.builder("filename");
        zzbw filenameProperty = new zzbw();
        filenameProperty.zza(2);
        zzc = filenameBuilder.withProperty(filenameProperty.zzb()).build();
        FieldDescriptor.Builder lineNumberBuilder = FieldDescriptor.builder("lineNumber");
        zzbw lineNumberProperty = new zzbw();
        lineNumberProperty.zza(3);
        zzd = lineNumberBuilder.withProperty(lineNumberProperty.zzb()).build();
    }

    @Override
    public final void encode(zzos errorDetails, ObjectEncoderContext objectEncoderContext) throws IOException {
        // Encoding is not implemented here; always throws NullPointerException.
        throw null;
    }

    /**
     * Private, so zza stays the one instance.
     */
    private zzif() {
    }
}
