package descriptors;

import java.util.Collection;

/**
 * A member that may override others: its original declaration and the members it overrides.
 */
public interface OverridableMember {

    OverridableMember getOriginal();

    Collection<? extends OverridableMember> getOverriddenDescriptors();
}
