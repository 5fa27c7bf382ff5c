/*
 * Runs an AttachmentFetchTask to completion in execute and stores the Attachment it decoded as
 * this command's result. The two constructors differ only in what they pass to the base class.
 */
package com.aspose.email;

// Command that fetches a single attachment of a message.
class AttachmentFetchCommand extends ClientCommand
{
   private final int uid;
   private final String folder;

   public AttachmentFetchCommand(IConnection connection, int uid, String folder)
   {
      super(StringDecoder.decode(new byte[] {}), connection);
      this.uid = uid;
      this.folder = folder;
   }

   public AttachmentFetchCommand(EmailClient client, int uid, String folder)
   {
      super(StringDecoder.decode(new byte[] {}), client);
      this.uid = uid;
      this.folder = folder;
   }

   @Override
   void execute()
   {
      // The uid goes in as the task's part number, and the task throws if the folder is null or
      // empty.
      AttachmentFetchTask task = new AttachmentFetchTask(this, uid, folder);
      task.run();
      setResult(task.decodeBodyContent());
   }
}
