// Stand-in for shared_preferences_android's ListEncoder: Base64 of the Java-serialised list.
package sharedprefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Encodes a list as Base64 of its Java serialisation; decoding reads only string lists back. */
public final class StringListEncoder implements ListEncoder {
    @Override
    public String encode(List<String> list) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
            stream.writeObject(new ArrayList<>(list));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Uses java.util.Base64 with no line breaks, unlike the plugin's android.util.Base64
        // default, which wraps lines at 76 characters; the decoder here rejects such wrapped text.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    @Override
    public List<String> decode(String listString) {
        try (ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(listString))) {
            @Override
            protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!desc.getName().equals(ArrayList.class.getName()) && !desc.getName().equals(String.class.getName())) {
                    throw new java.io.InvalidClassException(desc.getName(), "not a string list");
                }
                return super.resolveClass(desc);
            }
        }) {
            @SuppressWarnings("unchecked")
            List<String> list = (List<String>) stream.readObject();
            return list;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
