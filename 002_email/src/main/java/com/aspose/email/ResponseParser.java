package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

// The ResponseParser class extends the JsonReader class and adds 
// methods for reading error details and responses from a stream
class ResponseParser extends JsonReader {
	// Method to read error details from a stream
	public final void readError(final StreamReader reader, ErrorDetails[] result) {
		// Initialize variables to hold error details
		String[] code = {null}, message = {null}, status = {null};
		// Call helper method to read error parts from stream
		readErrorParts(reader, code, message, status);
		// Create new ErrorDetails object with read details and assign to result array
		result[0] = new ErrorDetails(code[0], message[0]);
	}

	// Method to read error parts from a stream
	public final void readErrorParts(final StreamReader reader, String[] code, String[] message, String[] status) {
		// Initialize variables to hold error details
		String[] _code = {null}, _message = {null}, _status = {null};
		// Create a Predicate object to handle field parsing
		final Predicate action = new Predicate() {
			public boolean test(String field) {
				String[] value = {null};
				// Parse the field value
				readString(reader, value);
				// Check field name and assign parsed value to the corresponding variable
				switch (commandTable.indexOf(field)) {
					case 0:
						_code[0] = value[0];
						break;
					case 1:
						_message[0] = value[0];
						break;
					case 2:
						_status[0] = value[0];
						break;
				}
				return true;
			}
			// Call test method to handle field parsing
			@Override
			public boolean invoke(Object obj) {
				return test((String) obj);
			}
		};

		// Call helper method to read fields from stream
		readObjectFields(reader, action);
		// Assign parsed error details to corresponding variables
		code[0] = _code[0];
		message[0] = _message[0];
		status[0] = _status[0];
	}

	// Method to read response lines from a stream
	public final void readResponseLines(final StreamReader reader, TextBuffer text) {

		// Initialize variables to hold response lines
        String[] first = {null}, second = {null}, third = {null}, fourth = {null}, fifth = {null};

        // Create a Predicate object to handle field parsing
        final Predicate action = new Predicate() {
            public boolean test(String field) {
                String[] value = {null};
                // Parse the field value
                readString(reader, value);
                // Check field name and assign parsed value to the corresponding variable
                switch (commandTable.indexOf(field)) {
                	case 0:
                		first[0] = value[0];
                        break;
                    case 1:
                		second[0] = value[0];
                        break;
                    case 2:
                		third[0] = value[0];
                        break;
                    case 3:
                		fourth[0] = value[0];
                        break;
                    case 4:
                		fifth[0] = value[0];
                        break;
                }
                return true;
            }
            // Call test method to handle field parsing
            @Override
            public boolean invoke(Object obj) {
                return test((String) obj);
            }
        };

		// Call helper method to read fields from stream
        readObjectFields(reader, action);
        // Clear existing response lines
        if (text.length() > 0)
            text.clear();

        // Add parsed response lines to the output
        if (!StringHelper.isNullOrEmpty(third[0])) {
        	text.appendFormat(StringDecoder.decode(new byte[]{}), third[0]);
        }

        if (!StringHelper.isNullOrEmpty(second[0])) {
        	text.appendFormat(StringDecoder.decode(new byte[]{}), second[0]);
        }

        if (!StringHelper.isNullOrEmpty(first[0])) {
        	text.appendFormat(StringDecoder.decode(new byte[]{}), first[0]);
        }

        if (!StringHelper.isNullOrEmpty(fourth[0])) {
        	text.appendFormat(StringDecoder.decode(new byte[]{}), fourth[0]);
        }

        if (!StringHelper.isNullOrEmpty(fifth[0])) {
        	text.appendFormat(StringDecoder.decode(new byte[]{}), fifth[0]);
        }
	}

	// Method to read multiline content from a stream
	public final void readMultiline(StreamReader reader, String[] output, int[] statusCode) {
		// Initialize variables to hold the message text and status code
		String[] text = {null};
		int[] value = {0};
		int code = 0;
		TextBuffer[] buffer = {new TextBuffer()};
		// Create a Predicate object to handle multiline content parsing
		final Predicate action = new Predicate() {
			public boolean test(String html) {
				switch (commandTable.indexOf(html)) {
					case 2:
						readString(reader, text);
						break;
					case 5:
						readObjectFields(reader, new NestedFieldReader(this));
						break;
					case 6:
						readInt(reader, value);
						break;
					case 7:
						readString(reader, text);
						break;
					case 8:
						readArrayElements(reader, new Action() {
							public void onResult(Integer index) {
								// Read the response lines of each array element into the buffer
								readResponseLines(reader, buffer[0]);
							}

							@Override
							public void invoke(Object obj) {
								onResult((Integer) obj);
							}
						});
						break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object obj) {
				return test((String) obj);
			}
		};

		// Parse multiline content and store result in arrays
		readObjectFields(reader, action);
		// Append parsed content to buffer
		if (buffer[0].length() > 0) {
			buffer[0].insert(0, StringHelper.format(StringDecoder.decode(new byte[]{}), text[0]));
		} else {
			buffer[0].append(text[0]);
		}

		output[0] = buffer[0].toString();
		code = value[0];
		statusCode[0] = code;
	}

	// Method to read Google error from a stream
	public final void readGoogleError(final StreamReader reader, GoogleClientException[] error) {
		// Initialize variable to hold Google error details
		GoogleClientException[] value = {null};
		// Create a Predicate object to handle multi-line response
		final Predicate action = new Predicate() {
			public boolean test(String key) {
				// Check if key matches a specific value
				if (StringDecoder.decode(new byte[]{}).equals(StringHelper.extractKey(key)) == false) {
					return false;
				}

				// Arrays to hold parsed multi-line response
				String[] message = {null};
				int[] code = {0};
				// Read multi-line response from stream
				readMultiline(reader, message, code);
				// Create a GoogleClientException object with parsed code and message
				value[0] = new GoogleClientException(code[0], message[0]);
				return true;
			}

			@Override
			public boolean invoke(Object obj) {
				return test((String) obj);
			}
		};

		// Read object fields from stream
		readObjectFields(reader, action);
		// Assign parsed GoogleClientException object to output variable
		error[0] = value[0];
	}

	// Field names whose index selects the branch in the parsers above
	static final CaseMapper commandTable = new CaseMapper(
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
	);
}
