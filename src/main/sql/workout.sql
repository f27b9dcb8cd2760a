-- Main prebuilt database (asset workout.db): gym exercises and workout plans.
CREATE TABLE exercise (id INTEGER PRIMARY KEY, body_part TEXT, name TEXT, description TEXT, image_name TEXT);
INSERT INTO exercise VALUES
 (1, 'Chest', 'Barbell Bench Press', 'Lie on a flat bench, lower the bar to the middle of the chest and press it back up until the arms are straight.', 'barbell_bench_press'),
 (2, 'Chest', 'Push Up', 'Keep the body in a straight line, lower the chest to the floor and push back up.', 'ex_push_ups'),
 (3, 'Back', 'Pull Up', 'Hang from the bar with an overhand grip and pull until the chin is over the bar.', 'pull_up'),
 (4, 'Back', 'Barbell Row', 'Hinge at the hips with a flat back and pull the bar to the lower chest.', 'barbell_row'),
 (5, 'Legs', 'Barbell Squat', 'With the bar on the upper back, sit down until the thighs are parallel to the floor and stand up.', 'barbell_squat'),
 (6, 'Shoulders', 'Dumbbell Shoulder Press', 'Press the dumbbells from shoulder height overhead and lower them under control.', 'dumbbell_shoulder_press'),
 (7, 'Arms', 'Barbell Curl', 'Keep the elbows at your sides and curl the bar up to the shoulders.', 'barbell_curl');

CREATE TABLE plan_category (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO plan_category VALUES (1, 'Muscle Building'), (2, 'Fat Loss');

CREATE TABLE plan (id INTEGER PRIMARY KEY, category TEXT, name TEXT, description TEXT);
INSERT INTO plan VALUES
 (1, 'Muscle Building', 'Beginner Full Body', 'Three full body sessions a week for your first months in the gym.'),
 (2, 'Muscle Building', 'Push Pull Legs', 'Chest and shoulders, back and arms, then legs.'),
 (3, 'Fat Loss', 'Fat Burner', 'Short sessions of compound lifts with little rest.');

-- workout_day 0 marks a rest day.
CREATE TABLE plan_day (plan_id INTEGER, day TEXT, workout_day INTEGER);
INSERT INTO plan_day VALUES
 (1, 'Monday', 1), (1, 'Tuesday', 0), (1, 'Wednesday', 1), (1, 'Thursday', 0), (1, 'Friday', 1), (1, 'Saturday', 0), (1, 'Sunday', 0),
 (2, 'Monday', 1), (2, 'Tuesday', 1), (2, 'Wednesday', 1), (2, 'Thursday', 0), (2, 'Friday', 0), (2, 'Saturday', 0), (2, 'Sunday', 0),
 (3, 'Monday', 1), (3, 'Tuesday', 0), (3, 'Wednesday', 0), (3, 'Thursday', 1), (3, 'Friday', 0), (3, 'Saturday', 0), (3, 'Sunday', 0);

CREATE TABLE plan_exercise (plan_id INTEGER, day TEXT, exercise_id INTEGER, sets_reps TEXT);
INSERT INTO plan_exercise VALUES
 (1, 'Monday', 5, '3 x 10'), (1, 'Monday', 1, '3 x 10'), (1, 'Monday', 4, '3 x 10'),
 (1, 'Wednesday', 5, '3 x 10'), (1, 'Wednesday', 6, '3 x 10'), (1, 'Wednesday', 3, '3 x 8'),
 (1, 'Friday', 1, '3 x 10'), (1, 'Friday', 4, '3 x 10'), (1, 'Friday', 7, '3 x 12'),
 (2, 'Monday', 1, '4 x 8'), (2, 'Monday', 6, '4 x 10'),
 (2, 'Tuesday', 3, '4 x 8'), (2, 'Tuesday', 7, '3 x 12'),
 (2, 'Wednesday', 5, '5 x 5'),
 (3, 'Monday', 2, '4 x 20'), (3, 'Monday', 5, '4 x 15'),
 (3, 'Thursday', 3, '4 x 10'), (3, 'Thursday', 4, '4 x 15');

-- The user's own plans; ids come from SettingsStore.nextPlanId.
CREATE TABLE my_plan (id TEXT PRIMARY KEY, name TEXT, description TEXT);
CREATE TABLE my_plan_exercise (plan_id TEXT, day TEXT, exercise_id INTEGER, sets_reps TEXT);
