/*
 * Turns a Firebase Performance Trace into a TraceRecord message. It copies the name, start time,
 * duration, counters, attributes and sessions, and converts each subtrace with a fresh converter.
 * Edits that reach builder.instance directly are preceded by copyOnWrite, so a message already
 * handed out by an earlier build is not changed.
 */
package app.metrics;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lite.LiteMap;
import records.SessionRecord;
import records.TraceRecord;
import session.SessionEntry;

public final class TraceConverter {
    public final Trace trace;

    public TraceConverter(Trace trace) {
        this.trace = trace;
    }

    public final TraceRecord buildProto() {
        TraceRecord.Builder builder = TraceRecord.newBuilder();
        builder.setName(this.trace.z);
        builder.setStartTime(this.trace.G.a);
        Trace current = this.trace;
        builder.setDuration(current.G.b(current.H));
        Iterator counters = this.trace.A.values().iterator();

        while(counters.hasNext()) {
            // Each value is cast to NamedCounter and stored under its name. A later counter with
            // the same name replaces the earlier one in the builder's map.
            NamedCounter counter = (NamedCounter)counters.next();
            builder.putCounter(counter.name, counter.getCount());
        }

        ArrayList subtraces = this.trace.D;
        if (!subtraces.isEmpty()) {
            Iterator subtraceIterator = subtraces.iterator();

            while(subtraceIterator.hasNext()) {
                // Recursion handles nesting to any depth, and each subtrace's record is appended
                // in list order.
                TraceRecord subtrace = (new TraceConverter((Trace)subtraceIterator.next())).buildProto();
                builder.copyOnWrite();
                TraceRecord.addSubtrace(builder.instance, subtrace);
            }
        }

        Map<String, String> attributes = this.trace.getAttributes();
        // putAll merges the attributes, so any key already present in the record is overwritten.
        builder.copyOnWrite();
        ((LiteMap)TraceRecord.getMutableAttributes(builder.instance)).putAll(attributes);
        Trace owner = this.trace;
        List sessions;
        // The copy is taken under the lock on C, so no other thread holding that lock can change
        // the list mid-copy.
        synchronized(owner.C) {
            // Copy only the non-null session entries.
            ArrayList entries = new ArrayList();
            Iterator entryIterator = owner.C.iterator();

            while(entryIterator.hasNext()) {
                SessionEntry entry = (SessionEntry)entryIterator.next();
                if (entry != null) {
                    entries.add(entry);
                }
            }

            sessions = Collections.unmodifiableList(entries);
        }

        SessionRecord[] records = SessionEntry.toRecords(sessions);
        // When toRecords returns null, no sessions are added and the record is still built.
        if (records != null) {
            List recordList = Arrays.asList(records);
            builder.copyOnWrite();
            TraceRecord.addAllSessions(builder.instance, recordList);
        }

        return builder.build();
    }
}
