/*
 * Gives a collection view of an owning zzl's entries. Membership is checked against the entry set
 * of the owner's zza map, and iteration is handed to a zzk built over the owner. Removing an entry
 * that is present passes its key to zzt.zzk together with the owner's zzb.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

final class zzj extends zzba {
    final zzl zza;

    zzj(zzl owner) {
        this.zza = owner;
    }

    @Override
    final Map zza() {
        return this.zza;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        Collection collection = this.zza.zza.entrySet();
        // getClass() throws NullPointerException when the entry set is null. It runs outside the
        // try, so that failure is not turned into false.
        collection.getClass();
        try {
            return collection.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final Iterator iterator() {
        return new zzk(this.zza);
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        // The contains check runs first, so the cast below only sees an object the entry set
        // accepted.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        zzl parent = this.zza;
        Object key = entry.getKey();
        zzt.zzk(parent.zzb, key);
        return true;
    }
}
