/*
 * Groups nested interfaces that declare no members and only extend Callbacks. ServiceEventsDetail
 * nests two more of the same kind.
 */
package com.telrorix.testdex;

public interface ServiceCallbacks extends Callbacks {
    public interface ClientCallbacks extends Callbacks {
    }

    public interface AuxiliaryCallbacks extends Callbacks {
    }

    public interface ConnectionListener extends Callbacks {
    }

    public interface ResultHandler extends Callbacks {
    }

    public interface StatusHandler extends Callbacks {
    }

    public interface ServiceEventsDetail extends Callbacks {
        public interface ServiceEventsOptions extends Callbacks {
        }

        public interface ServiceEvents extends Callbacks {
        }
    }

    public interface ServiceOptions extends Callbacks {
    }
}
