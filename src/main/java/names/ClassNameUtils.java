package names;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists of (activity) class names for the statistics settings. */
public class ClassNameUtils {

    public static List<String> toClassNameList(String... classNames) {
        return new ArrayList<>(Arrays.asList(classNames));
    }
}
