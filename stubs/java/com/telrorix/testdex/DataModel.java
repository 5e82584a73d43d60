// Stand-in for the ad SDK's marker annotation on its data classes (TransactionRecord); the SDK is not rebuilt.
package com.telrorix.testdex;

public @interface DataModel {
}
