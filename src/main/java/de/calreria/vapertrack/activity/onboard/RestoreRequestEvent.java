package de.calreria.vapertrack.activity.onboard;

/**
 * Empty event sent to the {@link OnboardActivity} when the user wants to restore a backup.
 */
public class RestoreRequestEvent
{
}
