// Build step (run by aapt.sh): the served SmartRefreshLayout 2.x AARs are built against the old
// support library (android.support.*) and count on Android's Jetifier; this rewrites those names
// in the constant pool of each class file under the given folders to their AndroidX names.
// Usage: java Jetify.java DIR...
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Reads a class file into memory, copies its constant pool entry by entry while mapping each Utf8
 * entry, then copies the rest byte for byte. Only Utf8 text changes, so every index into the pool
 * stays valid.
 */
public class Jetify {

    /** In order: the first pair whose old prefix is found is applied. */
    private static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            // The try closes the walk, and the paths are gathered into a list first, so no file is
            // rewritten while the walk is still open.
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] in = Files.readAllBytes(file);
                byte[] out = rewrite(in);
                // A null result leaves the file unwritten, so a class with no support names keeps
                // its bytes.
                if (out != null) {
                    Files.write(file, out);
                }
            }
        }
    }

    /** The class file with its names rewritten, or null when it names no support class. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());      // magic
        out.writeInt(in.readInt());      // minor, major version
        // constant_pool_count is one more than the number of slots, so pool indices run from 1 to
        // count - 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the two-byte length and modified UTF-8 of a
                    // CONSTANT_Utf8 entry. writeUTF throws UTFDataFormatException if a mapped name
                    // grows past 65535 encoded bytes.
                    String text = in.readUTF();
                    String mapped = map(text);
                    changed |= !mapped.equals(text);
                    out.writeUTF(mapped);
                    break;
                }
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                // MethodHandle holds a kind byte and then an index. The four-byte group is
                // Integer, Float, the three member refs, NameAndType, Dynamic and InvokeDynamic.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and Double take two pool slots, so the index skips the unused second
                    // one.
                    i++;
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        // Everything after the pool (flags, fields, methods, attributes) refers to entries by
        // index and is copied as is.
        byte[] rest = in.readAllBytes();
        out.write(rest);
        return buffer.toByteArray();
    }

    /**
     * The contains check lets text without the support prefix skip the loop. One text can hold
     * several names, as in a method descriptor, and replace changes every occurrence.
     */
    private static String map(String text) {
        if (!text.contains("android/support/")) {
            return text;
        }
        for (String[] pair : NAMES) {
            text = text.replace(pair[0], pair[1]);
        }
        return text;
    }
}
