package fr.ixrotor.julienGley.SolarPanel;

// Only a type that starter declares; nothing calls it.
public class resourcemanager {
}
