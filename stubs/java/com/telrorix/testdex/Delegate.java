// Stand-in for the Play services delegate that ReferenceHolder wraps (the library's internals are not
// rebuilt): the holder calls none of its members.
package com.telrorix.testdex;

public interface Delegate {
}
