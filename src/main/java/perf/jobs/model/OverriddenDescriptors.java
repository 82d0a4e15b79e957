/*
 * Supplies graph-walk successors for an overridable member: the descriptors it overrides, or an
 * empty collection when the node is null. In transitive mode the member is first replaced by its
 * original, so the successors come from the original's overridden set.
 */
package perf.jobs.model;

import checks.NullChecks;

import collect.EmptyItems;

import descriptors.OverridableMember;

import java.util.Collection;

import traversal.GraphWalk;

public final class OverriddenDescriptors implements GraphWalk.Successors {
    public final boolean transitive;

    public OverriddenDescriptors(boolean transitive) {
        this.transitive = transitive;
    }

    public static OverriddenDescriptors transitive() {
        return new OverriddenDescriptors(true);
    }

    @Override
    public Iterable successors(Object node) {
        OverridableMember descriptor = (OverridableMember) node;
        if (transitive) {
            // Null stays null here so that the empty branch below handles it.
            descriptor = descriptor == null ? null : descriptor.getOriginal();
        }
        Collection descriptors;
        if (descriptor == null) {
            descriptors = EmptyItems.INSTANCE;
        } else {
            descriptors = descriptor.getOverriddenDescriptors();
            NullChecks.checkExpressionNotNull(descriptors, "descriptor?.overriddenDescriptors ?: emptyList()");
        }
        return descriptors;
    }
}
