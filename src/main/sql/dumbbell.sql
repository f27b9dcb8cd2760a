-- Dumbbell prebuilt database (asset dumbbell.db): dumbbell workouts, programs and their exercises.
-- DumbbellDatabaseCopier reads every table with SELECT * by column position.

-- image is the drawable shown for the workout.
CREATE TABLE DPlanWorkout (id INTEGER PRIMARY KEY, name TEXT, image TEXT, description TEXT, rest INTEGER, exercises INTEGER, duration INTEGER);
INSERT INTO DPlanWorkout VALUES
 (1, 'Upper Body', 'd_workout_upper', 'Arms, shoulders and grip with a pair of dumbbells.', 60, 3, 900),
 (2, 'Lower Body', 'd_workout_lower', 'Squats and lunges for the legs.', 60, 2, 600),
 (3, 'Full Body', 'd_workout_full', 'The whole body in one session.', 45, 3, 900);

-- image is the drawable shown for the program and the key its progress is stored under.
CREATE TABLE DProgram (id INTEGER PRIMARY KEY, title TEXT, image TEXT, video TEXT);
INSERT INTO DProgram VALUES
 (1, 'Full Body Starter', 'd_program_starter', ''),
 (2, 'Fat Burn', 'd_program_fat_burn', ''),
 (3, 'Stay Fit', 'd_program_stay_fit', ''),
 (4, 'Muscle Beginner', 'd_program_muscle_1', ''),
 (5, 'Muscle Intermediate', 'd_program_muscle_2', ''),
 (6, 'Muscle Advanced', 'd_program_muscle_3', '');

-- workout 0 marks a rest day.
CREATE TABLE DProgramDay (id INTEGER PRIMARY KEY, program_id INTEGER, day INTEGER, workout INTEGER, level INTEGER);
INSERT INTO DProgramDay VALUES
 (1, 1, 1, 1, 1), (2, 1, 2, 0, 1), (3, 1, 3, 1, 1), (4, 1, 4, 1, 1),
 (5, 2, 1, 1, 2), (6, 2, 2, 1, 2), (7, 2, 3, 0, 2), (8, 2, 4, 1, 2),
 (9, 3, 1, 1, 2), (10, 3, 2, 0, 2), (11, 3, 3, 1, 2), (12, 3, 4, 0, 2),
 (13, 4, 1, 1, 1), (14, 4, 2, 0, 1), (15, 4, 3, 1, 1), (16, 4, 4, 1, 1),
 (17, 5, 1, 1, 2), (18, 5, 2, 1, 2), (19, 5, 3, 0, 2), (20, 5, 4, 1, 2),
 (21, 6, 1, 1, 3), (22, 6, 2, 1, 3), (23, 6, 3, 0, 3), (24, 6, 4, 1, 3);

-- duration 0 marks a rep exercise done in sets x reps; a timed exercise lasts duration seconds.
CREATE TABLE DPlanExercise (id INTEGER PRIMARY KEY, title TEXT, image TEXT, workout_id INTEGER, exercise_id INTEGER, duration INTEGER, rest INTEGER, reps INTEGER, sets INTEGER);
INSERT INTO DPlanExercise VALUES
 (1, 'Dumbbell Curl', 'd_curl', 1, 1, 0, 45, 12, 3),
 (2, 'Shoulder Press', 'd_shoulder_press', 1, 3, 0, 60, 10, 3),
 (3, 'Farmer''s Carry', 'd_farmer_carry', 1, 7, 45, 30, 0, 1),
 (4, 'Goblet Squat', 'd_goblet_squat', 2, 2, 0, 60, 12, 3),
 (5, 'Dumbbell Lunge', 'd_lunge', 2, 5, 0, 60, 10, 2),
 (6, 'Goblet Squat', 'd_goblet_squat', 3, 2, 0, 45, 12, 3),
 (7, 'Chest Press', 'd_chest_press', 3, 6, 0, 45, 10, 3),
 (8, 'Bent-over Row', 'd_row', 3, 4, 0, 45, 10, 3);

CREATE TABLE DProgramExercise (id INTEGER PRIMARY KEY, title TEXT, image TEXT, day INTEGER, program_id INTEGER, exercise_id INTEGER, duration INTEGER, rest INTEGER, reps INTEGER, sets INTEGER);
INSERT INTO DProgramExercise VALUES
 (1, 'Goblet Squat', 'd_goblet_squat', 1, 1, 2, 0, 45, 12, 3),
 (2, 'Farmer''s Carry', 'd_farmer_carry', 1, 1, 7, 30, 30, 0, 1),
 (3, 'Dumbbell Curl', 'd_curl', 3, 1, 1, 0, 45, 12, 3),
 (4, 'Bent-over Row', 'd_row', 3, 1, 4, 0, 45, 10, 3),
 (5, 'Dumbbell Lunge', 'd_lunge', 4, 1, 5, 0, 45, 10, 2),
 (6, 'Chest Press', 'd_chest_press', 4, 1, 6, 0, 45, 10, 3),
 (7, 'Farmer''s Carry', 'd_farmer_carry', 1, 2, 7, 45, 30, 0, 1),
 (8, 'Dumbbell Lunge', 'd_lunge', 1, 2, 5, 0, 30, 15, 3),
 (9, 'Goblet Squat', 'd_goblet_squat', 2, 2, 2, 0, 30, 15, 3),
 (10, 'Shoulder Press', 'd_shoulder_press', 4, 2, 3, 0, 30, 12, 3),
 (11, 'Chest Press', 'd_chest_press', 1, 3, 6, 0, 45, 12, 3),
 (12, 'Bent-over Row', 'd_row', 3, 3, 4, 0, 45, 12, 3),
 (13, 'Dumbbell Curl', 'd_curl', 1, 4, 1, 0, 60, 10, 3),
 (14, 'Chest Press', 'd_chest_press', 3, 4, 6, 0, 60, 10, 3),
 (15, 'Goblet Squat', 'd_goblet_squat', 4, 4, 2, 0, 60, 10, 3),
 (16, 'Shoulder Press', 'd_shoulder_press', 1, 5, 3, 0, 60, 10, 4),
 (17, 'Bent-over Row', 'd_row', 2, 5, 4, 0, 60, 10, 4),
 (18, 'Dumbbell Lunge', 'd_lunge', 4, 5, 5, 0, 60, 12, 4),
 (19, 'Chest Press', 'd_chest_press', 1, 6, 6, 0, 90, 8, 5),
 (20, 'Goblet Squat', 'd_goblet_squat', 2, 6, 2, 0, 90, 8, 5),
 (21, 'Farmer''s Carry', 'd_farmer_carry', 4, 6, 7, 60, 60, 0, 1);

CREATE TABLE DExercise (id INTEGER PRIMARY KEY, name TEXT, description TEXT, image TEXT);
INSERT INTO DExercise VALUES
 (1, 'Dumbbell Curl', 'Keep the elbows at your sides and curl the dumbbells up to the shoulders, then lower them slowly.', 'd_curl'),
 (2, 'Goblet Squat', 'Hold one dumbbell at the chest and sit down until the thighs are parallel to the floor, then stand up.', 'd_goblet_squat'),
 (3, 'Shoulder Press', 'Press the dumbbells from shoulder height overhead and lower them under control.', 'd_shoulder_press'),
 (4, 'Bent-over Row', 'Hinge at the hips with a flat back and pull the dumbbells to the lower ribs.', 'd_row'),
 (5, 'Dumbbell Lunge', 'Holding a dumbbell in each hand, step forward and lower the back knee towards the floor, then push back.', 'd_lunge'),
 (6, 'Chest Press', 'Lie on a bench and press the dumbbells up from the chest until the arms are straight.', 'd_chest_press'),
 (7, 'Farmer''s Carry', 'Hold a heavy dumbbell in each hand and walk tall with the shoulders down for the whole time.', 'd_farmer_carry');
