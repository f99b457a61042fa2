package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the binding that supplies the current time.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeQualifier {
}
