/*
 * Declares shared, static Drive metadata field descriptors, each built from its field name and,
 * for most types, a number handed to the base constructor. The nested subclasses fix that number
 * for their instances and add SearchableField, SortableField or SearchableCollectionField to a
 * field type. The public constants are declared with those nested types, so callers see those
 * interfaces.
 */
package com.telrorix.testdex;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;

import java.util.Collections;

public final class DriveFields {

	/**
	 * Each nested field class that takes a number hard-codes 4100000, so its instances cannot
	 * carry any other value.
	 */
	public static final class IsPinnedField extends BooleanDriveField implements SearchableField<Boolean> {

	    public IsPinnedField(String fieldName) {
	      super(fieldName, 4100000);
	    }
	  }

	  public static final class MimeTypeField extends StringDriveField implements SearchableField<String> {
	    public MimeTypeField(String fieldName) {
	      super(fieldName, 4100000);
	    }
	  }

	  /**
	   * TitleField is the only nested type that is both searchable and sortable.
	   */
	  public static final class TitleField extends StringDriveField implements SearchableField<String>, SortableField<String> {
	    public TitleField(String fieldName) {
	      super(fieldName, 4100000);
	    }

	  }

	  public static final class StarredField extends BooleanDriveField implements SearchableField<Boolean> {
	    public StarredField(String fieldName) {
	      super(fieldName, 4100000);
	    }
	  }

	  public static final class TrashedField extends BooleanDriveField implements SearchableField<Boolean> {
	    public TrashedField(String fieldName) {
	      super(fieldName, 4100000);
	    }
	  }

	  /**
	   * No name or number is passed here; whatever it has comes from AppPropertiesDriveField's
	   * no-argument constructor.
	   */
	  public static final class CustomPropertiesField extends AppPropertiesDriveField implements SearchableField<AppVisibleCustomProperties> {
	  }

	  /**
	   * Sortable but not searchable, unlike the other nested types.
	   */
	  public static final class QuotaBytesUsedField extends LongDriveField implements SortableField<Long> {

	    public QuotaBytesUsedField(String fieldName) {
	      super(fieldName);
	    }

	  }

	  public static final class ParentsField extends ListDriveField<DriveId> implements SearchableCollectionField<DriveId> {

	    public ParentsField(String fieldName) {
	      super(fieldName);
	    }
	  }

	  /**
	   * Refers to the same object as DriveInternalFields.driveId rather than a new descriptor, so
	   * either name can be used for the same field.
	   */
	  public static final DriveField<DriveId> driveId = DriveInternalFields.driveId;
	  public static final DriveField<String> alternateLink = new StringDriveField("alternateLink", 4300000);
	  public static final CustomPropertiesField customProperties = new CustomPropertiesField();
	  public static final DriveField<String> description = new StringDriveField("description", 4300000);
	  public static final DriveField<String> embedLink = new StringDriveField("embedLink", 4300000);
	  public static final DriveField<String> fileExtension = new StringDriveField("fileExtension", 4300000);
	  /**
	   * Long, list, user and integer field types take only a name; string and boolean ones also
	   * take a number, e.g. isEditable passes 4100000 while isCopyable passes 4300000.
	   */
	  public static final DriveField<Long> fileSize = new LongDriveField("fileSize");
	  public static final DriveField<Boolean> hasThumbnail = new BooleanDriveField("hasThumbnail", 4300000);
	  public static final DriveField<String> indexableText = new StringDriveField("indexableText", 4300000);
	  public static final DriveField<Boolean> isAppData = new BooleanDriveField("isAppData", 4300000);
	  public static final DriveField<Boolean> isCopyable = new BooleanDriveField("isCopyable", 4300000);
	  public static final DriveField<Boolean> isEditable = new BooleanDriveField("isEditable", 4100000);
	  /**
	   * isPinned, mimeType, title, starred and trashed use the nested classes, so their declared
	   * types carry the extra interfaces.
	   */
	  public static final DriveFields.IsPinnedField isPinned = new DriveFields.IsPinnedField("isPinned");
	  public static final DriveField<Boolean> isRestricted = new BooleanDriveField("isRestricted", 4300000);
	  public static final DriveField<Boolean> isShared = new BooleanDriveField("isShared", 4300000);
	  public static final DriveField<Boolean> isTrashable = new BooleanDriveField("isTrashable", 4400000);
	  public static final DriveField<Boolean> isViewed = new BooleanDriveField("isViewed", 4300000);
	  public static final DriveFields.MimeTypeField mimeType = new DriveFields.MimeTypeField("mimeType");
	  public static final DriveField<String> originalFilename = new StringDriveField("originalFilename", 4300000);
	  public static final CollectionDriveField<String> ownerNames = new StringListDriveField("ownerNames");
	  public static final UserDriveField lastModifyingUser = new UserDriveField("lastModifyingUser");
	  public static final UserDriveField sharingUser = new UserDriveField("sharingUser");
	  public static final ParentsField parents = new ParentsField("parents");
	  public static final QuotaBytesUsedField quotaBytesUsed = new QuotaBytesUsedField("quotaBytesUsed");
	  public static final StarredField starred = new StarredField("starred");
	  /**
	   * Both set arguments are empty, and ThumbnailField supplies its number, 4400000, itself.
	   */
	  public static final DriveField<com.google.android.gms.common.data.a> thumbnail = new ThumbnailField("thumbnail", Collections.emptySet(), Collections.emptySet());
	  public static final DriveFields.TitleField title = new DriveFields.TitleField("title");
	  public static final TrashedField trashed = new TrashedField("trashed");
	  public static final DriveField<String> webContentLink = new StringDriveField("webContentLink", 4300000);
	  public static final DriveField<String> webViewLink = new StringDriveField("webViewLink", 4300000);
	  /**
	   * uniqueIdentifier, writersCanShare and role pass 5000000 and 6000000, the largest numbers
	   * among these fields.
	   */
	  public static final DriveField<String> uniqueIdentifier = new StringDriveField("uniqueIdentifier", 5000000);
	  /**
	   * Declared as BooleanDriveField rather than DriveField<Boolean>, so callers see the concrete
	   * type.
	   */
	  public static final BooleanDriveField writersCanShare = new BooleanDriveField("writersCanShare", 6000000);
	  public static final DriveField<String> role = new StringDriveField("role", 6000000);
}
