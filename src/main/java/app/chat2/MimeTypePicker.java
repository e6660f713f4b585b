package app.chat2;

public final class MimeTypePicker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public MimeTypePicker(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                androidx.activity.result.PickVisualMediaRequest picker = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                launcher.launch(picker);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.activity.result.PickVisualMediaRequest picker = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
                launcher.launch(picker);
                return kotlin.Unit.INSTANCE;
            }
            case 2:
                // This kind needs a launcher whose contract takes a String array, unlike kinds 3
                // and up, which send a plain String.
                String[] mimeTypes = {"*/*"};
                launcher.launch(mimeTypes);
                return kotlin.Unit.INSTANCE;
            case 3:
                launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
            case 4:
                launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
            case 5:
                launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
            case 6:
                launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
            default:
                launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
        }
    }
}
