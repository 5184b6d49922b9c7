// Stand-in for Play services' GetServiceRequest safe-parcel writer.
package app.common;

import android.os.Parcel;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

/** Writes a ServiceRequest as a safe-parcel object. */
public final class ServiceRequestWriter {
    private ServiceRequestWriter() {
    }

    public static void write(ServiceRequest request, Parcel p, int flags) {
        int token = g5_2.g(p, 20293);
        g5_2.f(p, 1, 4);
        p.writeInt(request.serviceId);
        g5_2.h(p, token);
    }
}
