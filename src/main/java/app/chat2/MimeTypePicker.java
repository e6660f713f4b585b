package app.chat2;

/**
 * Starts the launcher with an input chosen by kind. The launcher must accept the type given for
 * each kind.
 */
public final class MimeTypePicker implements h4.a_2 {
    public final int kind;
    public final c.g_2 launcher;

    public MimeTypePicker(c.g_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                e.q_2 picker = b5.e_2.b(f.k_2.a);
                launcher.a(picker);
                return U3.L_2.a;
            }
            case 1: {
                e.q_2 picker = b5.e_2.b(f.m_2.a);
                launcher.a(picker);
                return U3.L_2.a;
            }
            case 2:
                // Kind 2 passes a one-element array of type patterns, not a single string.
                String[] mimeTypes = {"*/*"};
                launcher.a(mimeTypes);
                return U3.L_2.a;
            case 3:
                // Kinds 3 and up all pass the same single image pattern.
                launcher.a("image/*");
                return U3.L_2.a;
            case 4:
                launcher.a("image/*");
                return U3.L_2.a;
            case 5:
                launcher.a("image/*");
                return U3.L_2.a;
            case 6:
                launcher.a("image/*");
                return U3.L_2.a;
            default:
                launcher.a("image/*");
                return U3.L_2.a;
        }
    }
}
