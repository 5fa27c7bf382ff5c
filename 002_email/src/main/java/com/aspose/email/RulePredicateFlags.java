package com.aspose.email;

import com.aspose.email.system.Enum;

public final class RulePredicateFlags extends Enum
{
	// The rule predicate is empty.
	public static final int None = 0x0000;
	// The message is an approval request sent to the owner of an 
	// Exchange or Outlook administrative mailbox received from
	// the Microsoft Exchange Organization Forms Approval Agent.
	public static final int ApprovalRequest = 0x0001;
	// The message is not an approval request.
	public static final int NotApprovalRequest = 0x0002;
	// The message is a forwarded e-mail received from the 
	// Internet.
	public static final int AutomaticForward = 0x0004;
	// The message is not a forwarded e-mail from the Internet.
	public static final int NotAutomaticForward = 0x0008;
	// The message is an automated reply sent from the Internet.
	public static final int AutomaticReply = 0x0010;
	// The message is not an automated e-mail reply sent from the
	// Internet.
	public static final int NotAutomaticReply = 0x0020;
	// The message is encrypted.
	public static final int Encrypted = 0x0040;
	// The message is not encrypted.
	public static final int NotEncrypted = 0x0080;
	// The message is a meeting request.
	public static final int MeetingRequest = 0x0100;
	// The message is not a meeting request.
	public static final int NotMeetingRequest = 0x0200;
	// The message is a meeting response.
	public static final int MeetingResponse = 0x0400;
	// The message is not a meeting response.
	public static final int NotMeetingResponse = 0x0800;
	// The message is a delivery status notification.
	public static final int Ndr = 0x1000;
	// The message is not a delivery status notification.
	public static final int NotNdr = 0x2000;
	// The message has usage rights. These rights affects access
	// and appearance of the e-mail.
	public static final int PermissionControlled = 0x4000;
	// The message does not have usage rights. These rights affects
	// access and appearance of the e-mail.
	public static final int NotPermissionControlled = 0x8000;
	// The message has files attached.
	public static final int HasAttachment = 0x10000;
	// The message does not have files attached.
	public static final int HasNotAttachment = 0x20000;
	// The message is a read receipt.
	public static final int ReadReceipt = 0x40000;
	// The message is not a read receipt.
	public static final int NotReadReceipt = 0x80000;
	// The message is signed.
	public static final int Signed = 0x100000;
	// The message is not signed.
	public static final int NotSigned = 0x200000;
	// The message is a Voicemail.
	public static final int Voicemail = 0x400000;
	// The message is not a Voicemail.
	public static final int NotVoicemail = 0x800000;
	// The owner of the Rule is one of the recipients of the e-mail.
	public static final int SentToMe = 0x1000000;
	// The owner of the Rule is not one of the recipients of the e-mail.
	public static final int NotSentToMe = 0x2000000;
	// The owner of the Rule received a copy of the e-mail.
	public static final int SentCcMe = 0x4000000;
	// The owner of the Rule did not receive a copy of the e-mail.
	public static final int NotSentCcMe = 0x8000000;
	// The owner of the Rule is the only recipient of the e-mail.
	public static final int SentOnlyToMe = 0x10000000;
	// The owner of the Rule is not the only recipient of the e-mail.
	public static final int NotSentOnlyToMe = 0x20000000;
	// The owner of the Rule either received a copy or is one 
	// of the recipients of the e-mail.
	public static final int SentToOrCcMe = 0x40000000;

	static
	{
		Enum.register(new Enum.FlaggedEnum(RulePredicateFlags.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), (long)0x0000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0001L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0002L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0004L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0008L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0010L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0020L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0040L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0080L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0100L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0200L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0400L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x0800L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x1000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x2000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x4000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x8000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x10000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x20000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x40000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x80000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x100000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x200000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x400000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x800000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x1000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x2000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x4000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x8000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x10000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x20000000L);addConstant(StringDecoder.decode(new byte[]{}), (long)0x40000000L);}});
	}

	private RulePredicateFlags() {
	}
}
