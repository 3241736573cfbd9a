/*
 * Sets up Firebase encoders field metadata for a zzmt with eleven field descriptors. They run from
 * screenName, sessionId and timestampMs through options, page and capture flags, errorCode and
 * callerAppId, to cleanUpStrokeSize. The static block builds them once, in declaration order.
 * Callers share the single instance zza, whose encode method casts its two Object arguments to
 * zzmt and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class zzgs implements ObjectEncoder {
    /**
     * Shared encoder; the private constructor means no other instance exists.
     */
    static final zzgs zza = new zzgs();
    /**
     * zzb through zzl hold the descriptors in tag order, so zzb has tag 1 and zzl has tag 11.
     */
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;
    private static final FieldDescriptor zzh;
    private static final FieldDescriptor zzi;
    private static final FieldDescriptor zzj;
    private static final FieldDescriptor zzk;
    private static final FieldDescriptor zzl;

    private zzgs() {
    }

    static {

        // Each block repeats the same steps: start a builder with the field name, set the tag on a
        // new zzbw, then attach that zzbw as the property and build. Tags 1 to 11 are each used
        // once here, one per field.
        FieldDescriptor.Builder field = FieldDescriptor.builder("screenName");
        zzbw tag = new zzbw();
        tag.zza(1);
        zzb = field.withProperty(tag.zzb()).build();

        FieldDescriptor.Builder field0 = FieldDescriptor.builder("sessionId");
        zzbw tag0 = new zzbw();
        tag0.zza(2);
        zzc = field0.withProperty(tag0.zzb()).build();

        FieldDescriptor.Builder field1 = FieldDescriptor.builder("timestampMs");
        zzbw tag1 = new zzbw();
        tag1.zza(3);
        zzd = field1.withProperty(tag1.zzb()).build();

        FieldDescriptor.Builder field2 = FieldDescriptor.builder("options");
        zzbw tag2 = new zzbw();
        tag2.zza(4);
        zze = field2.withProperty(tag2.zzb()).build();

        FieldDescriptor.Builder field3 = FieldDescriptor.builder("elementName");
        zzbw tag3 = new zzbw();
        tag3.zza(5);
        zzf = field3.withProperty(tag3.zzb()).build();

        FieldDescriptor.Builder field4 = FieldDescriptor.builder("isAutoCaptureMode");
        zzbw tag4 = new zzbw();
        tag4.zza(6);
        zzg = field4.withProperty(tag4.zzb()).build();

        FieldDescriptor.Builder field5 = FieldDescriptor.builder("pageIndex");
        zzbw tag5 = new zzbw();
        tag5.zza(7);
        zzh = field5.withProperty(tag5.zzb()).build();

        FieldDescriptor.Builder field6 = FieldDescriptor.builder("appliedToAllPages");
        zzbw tag6 = new zzbw();
        tag6.zza(8);
        zzi = field6.withProperty(tag6.zzb()).build();

        // errorCode is tag 9 here, but 1 or 2 in the smaller encoders of this package, so tag
        // numbers are assigned separately within each class rather than per field name.
        FieldDescriptor.Builder field7 = FieldDescriptor.builder("errorCode");
        zzbw tag7 = new zzbw();
        tag7.zza(9);
        zzj = field7.withProperty(tag7.zzb()).build();

        FieldDescriptor.Builder field8 = FieldDescriptor.builder("callerAppId");
        zzbw tag8 = new zzbw();
        tag8.zza(10);
        zzk = field8.withProperty(tag8.zzb()).build();

        FieldDescriptor.Builder field9 = FieldDescriptor.builder("cleanUpStrokeSize");
        zzbw tag9 = new zzbw();
        tag9.zza(11);
        zzl = field9.withProperty(tag9.zzb()).build();
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) throws IOException {
        // Passing anything other than a zzmt fails at this cast with a ClassCastException.
        zzmt event = (zzmt) o;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
