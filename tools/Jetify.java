/*
 * Rewrites every .class file under each folder named on the command line in place, renaming type
 * references by prefix with ASM. One Remapper built from RULES is shared by all files; for each
 * folder the class files are listed first, then each is read, remapped and written back.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Does for the class files under the given folders what the Android build's Jetifier does: points
 * references to the old support library (android.support.*) at its AndroidX classes, for the
 * served libraries that were published against the support library.
 */
public class Jetify {
    /**
     * Rules are tried in order and the first matching prefix wins, so a single-class entry must
     * precede its package entry: ViewPager sits before android/support/v4/view/, else it would map
     * to androidx/core/view/ViewPager.
     */
    private static final String[][] RULES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] rule : RULES) {
                    // Keeps whatever follows the prefix, e.g.
                    // android/support/v4/content/ContextCompat becomes
                    // androidx/core/content/ContextCompat.
                    if (name.startsWith(rule[0])) return rule[1] + name.substring(rule[0].length());
                }
                // Names matching no rule pass through unchanged.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is collected to a list and its stream closed before any file is rewritten.
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // Flags 0 means ASM recomputes neither frames nor max sizes; existing ones are
                // passed through the remapper.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
