/*
 * Gives callers a copy of a Fitness DataSource whose device, application and identifier values are
 * replaced by salted hashes. The per-thread calling package decides whether hashing happens and
 * also serves as the salt. So one caller always gets the same hash for one identifier, while
 * different callers get different ones. When original.ʽ is false, the caller is a Google caller,
 * or the caller matches original.ʻ.ˎ, the source comes back unchanged.
 */
package com.telrorix.testdex;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;

public final class DataSourceAnonymizer {

	/**
	 * Per-thread calling package; a null value makes isGoogleCaller true and makes hashWithSalt
	 * return its input unchanged.
	 */
	private static final ThreadLocal<String> callingPackage = new ThreadLocal<String>();

	  public static DataSource hashDataSource(DataSource original) {
	    if (!original.ʽ) {
	      return original;
	    }
	    
	    String hashPackage = callingPackage.get();
	    // Past a false isGoogleCaller the package is non-null, so equals is never called on null.
	    if (!isGoogleCaller()
	        && !hashPackage.equals(original.ʻ == null ? null : original.ʻ.ˎ)) {
	      DataType dataType = original.ˋ;
	      // Only the ᐝ, ʻ and ʼ arguments are hashed; the rest pass through, with 3 as the first
	      // argument.
	      return new DataSource(3, dataType, original.ˎ, original.ˏ,
	          hashDevice(original.ᐝ), hashApplication(original.ʻ), hashIdentifier(original
	              .ʼ), original.ʽ);
	    } else {
	      return original;
	    }
	  }
	  
	  private static Device hashDevice(Device original) {
		    if (original == null) {
		      return null;
		    }
		    String hashedManufacturer = hashIdentifier(original.ˋ);
		    String hashedModel = hashIdentifier(original.ˎ);
		    hashIdentifier(original.ˏ);
		    return new Device(hashedManufacturer, hashedModel, original.ᐝ, original.ʻ, (byte) 0);
		  }

		  private static com.google.android.gms.fitness.data.a hashApplication(com.google.android.gms.fitness.data.a original) {
		    if (original == null) {
		      return null;
		    }
		    Object applicationConstant = com.google.android.gms.fitness.data.a.ˊ;
		    String hashedPackageName = hashIdentifier(original.ˎ);
		    hashIdentifier(original.ˏ);
		    String hashedName = hashIdentifier(original.ᐝ);
		    return new com.google.android.gms.fitness.data.a(hashedPackageName, hashedName);
		  }
  
  public static String hashIdentifier(String unhashed) {
    return hashWithSalt(unhashed, callingPackage.get());
  }
  
  private static String hashWithSalt(String unhashed, String salt) {
    // A null identifier or a null salt returns the identifier as given.
    if (unhashed == null || salt == null) {
      return unhashed;
    }
    byte[] idBytes = unhashed.getBytes();
    byte[] saltBytes = salt.getBytes();
    byte[] saltedId = new byte[idBytes.length + saltBytes.length];
    System.arraycopy(idBytes, 0, saltedId, 0, idBytes.length);
    System.arraycopy(saltBytes, 0, saltedId, idBytes.length, saltBytes.length);
    // The hash runs over the identifier bytes followed by the salt bytes; e.g. "ab" with salt "x"
    // hashes the bytes of "abx". Integer.toHexString drops leading zeros, so the result has 1 to 8
    // characters.
    int hashed = Murmur3Hash.hash32(saltedId, saltedId.length);
    return Integer.toHexString(hashed);
  }

	/**
	 * A null package counts as a Google caller, so without a per-thread package nothing is hashed.
	 */
	public static boolean isGoogleCaller() {
		String rootPackage = callingPackage.get();
		if (rootPackage == null
				|| rootPackage.startsWith("com.google")) {
			return true;
		}

		return false;
	}

}
