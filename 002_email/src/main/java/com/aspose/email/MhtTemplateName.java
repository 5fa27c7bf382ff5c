/*
 * Declares public string constants, grouped at top level and in the nested Contact and Task
 * classes, and all but two of them are produced by StringDecoder.decode from a byte array. A
 * constant built by a decode call is not a compile-time constant. Its decoding runs once, when the
 * owning class is first initialized, and callers read the field at run time instead of having the
 * value inlined. Each nested class initializes on its own, so touching MhtTemplateName does not
 * decode the Contact or Task fields.
 */
package com.aspose.email;

/**
 * Holds only static fields, so callers use it through the class name; no instance state is
 * involved.
 */
public class MhtTemplateName
{
	/**
	 * The decode calls run in declaration order during static initialization. If any of them
	 * throws, initialization of the whole class fails and every later access to it fails too.
	 */
	public static final String PAGE_HEADER = StringDecoder.decode(new byte[] {
	});
	public static final String FROM = StringDecoder.decode(new byte[] {
	});
	public static final String SENT = StringDecoder.decode(new byte[] {
	});
	public static final String TO = "";
	public static final String CC = "";
	public static final String BCC = StringDecoder.decode(new byte[] {
	});
	public static final String SUBJECT = StringDecoder.decode(new byte[] {
	});
	public static final String CATEGORIES = StringDecoder.decode(new byte[] {
	});
	public static final String DATE_TIME = StringDecoder.decode(new byte[] {
	});
	public static final String IMPORTANCE = StringDecoder.decode(new byte[] {
	});
	public static final String ATTACHMENTS = StringDecoder.decode(new byte[] {
	});
	public static final String LOCATION = StringDecoder.decode(new byte[] {
	});
	public static final String START = StringDecoder.decode(new byte[] {
	});
	public static final String END = StringDecoder.decode(new byte[] {
	});
	public static final String SHOW_TIME_AS = StringDecoder.decode(new byte[] {
	});
	public static final String RECURRENCE = StringDecoder.decode(new byte[] {
	});
	public static final String RECURRENCE_PATTERN = StringDecoder.decode(new byte[] {
	});
	public static final String ORGANIZER = StringDecoder.decode(new byte[] {
	});
	public static final String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[] {
	});
	public static final String OPTIONAL_ATTENDEES = StringDecoder.decode(new byte[] {
	});
	public static final String TAB_FIELD = StringDecoder.decode(new byte[] {
	});

	/**
	 * Static nested class whose fields decode on first use of MhtTemplateName.Contact, independent
	 * of the outer class's initialization.
	 */
	public static class Contact
	{
		public static final String FULL_NAME = StringDecoder.decode(new byte[] {
		});
		public static final String LAST_NAME = StringDecoder.decode(new byte[] {
		});
		public static final String MIDDLE_NAME = StringDecoder.decode(new byte[] {
		});
		public static final String FIRST_NAME = StringDecoder.decode(new byte[] {
		});
		public static final String JOB_TITLE = StringDecoder.decode(new byte[] {
		});
		public static final String DEPARTMENT = StringDecoder.decode(new byte[] {
		});
		public static final String COMPANY = StringDecoder.decode(new byte[] {
		});
		public static final String BUSINESS_ADDRESS = StringDecoder.decode(new byte[] {
		});
		public static final String HOME_ADDRESS = StringDecoder.decode(new byte[] {
		});
		public static final String OTHER_ADDRESS = StringDecoder.decode(new byte[] {
		});
		public static final String BUSINESS = StringDecoder.decode(new byte[] {
		});
		public static final String HOME = StringDecoder.decode(new byte[] {
		});
		public static final String MOBILE = StringDecoder.decode(new byte[] {
		});
		public static final String BUSINESS_FAX = StringDecoder.decode(new byte[] {
		});
		public static final String EMAIL = StringDecoder.decode(new byte[] {
		});
		public static final String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[] {
		});
		/**
		 * The numbered email constants are separate fields with no array or lookup linking them,
		 * so code choosing the first, second or third address must name each field directly.
		 */
		public static final String EMAIL_2 = StringDecoder.decode(new byte[] {
		});
		public static final String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[] {
		});
		public static final String EMAIL_3 = StringDecoder.decode(new byte[] {
		});
		public static final String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[] {
		});
		public static final String BIRTHDAY = StringDecoder.decode(new byte[] {
		});
		public static final String ANNIVERSARY = StringDecoder.decode(new byte[] {
		});
		public static final String SPOUSE_PARTNER = StringDecoder.decode(new byte[] {
		});
		public static final String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[] {
		});
		public static final String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[] {
		});
		public static final String HOBBIES = StringDecoder.decode(new byte[] {
		});
		public static final String PROFESSION = StringDecoder.decode(new byte[] {
		});
		public static final String GENDER = StringDecoder.decode(new byte[] {
		});
		/**
		 * USER_FIELD_1 through USER_FIELD_4 are likewise four independent fields with no indexed
		 * access.
		 */
		public static final String USER_FIELD_1 = StringDecoder.decode(new byte[] {
		});
		public static final String USER_FIELD_2 = StringDecoder.decode(new byte[] {
		});
		public static final String USER_FIELD_3 = StringDecoder.decode(new byte[] {
		});
		public static final String USER_FIELD_4 = StringDecoder.decode(new byte[] {
		});
	}

	/**
	 * Like Contact, this class initializes separately, on first use of MhtTemplateName.Task.
	 */
	public static class Task
	{
		/**
		 * Task.SUBJECT is a separate field from the outer SUBJECT. Inside Task the simple name
		 * SUBJECT refers to this one, so code elsewhere must qualify which it means.
		 */
		public static final String SUBJECT = StringDecoder.decode(new byte[] {
		});
		public static final String START_DATE = StringDecoder.decode(new byte[] {
		});
		public static final String DUE_DATE = StringDecoder.decode(new byte[] {
		});
		public static final String PRIORITY = StringDecoder.decode(new byte[] {
		});
		public static final String STATUS = StringDecoder.decode(new byte[] {
		});
		public static final String COMPLETE = StringDecoder.decode(new byte[] {
		});
		public static final String TOTAL_WORK = StringDecoder.decode(new byte[] {
		});
		public static final String ACTUAL_WORK = StringDecoder.decode(new byte[] {
		});
		public static final String OWNER = StringDecoder.decode(new byte[] {
		});
		/**
		 * Hides the outer CATEGORIES in the same way that SUBJECT above hides the outer SUBJECT.
		 */
		public static final String CATEGORIES = StringDecoder.decode(new byte[] {
		});
		/**
		 * Separate from Contact.COMPANY, so callers must qualify it with the nested class.
		 */
		public static final String COMPANY = StringDecoder.decode(new byte[] {
		});
		public static final String MILEAGE = StringDecoder.decode(new byte[] {
		});
		public static final String BILLING_INFORMATION = StringDecoder.decode(new byte[] {
		});
	}

}
