set -e
gradle -q --no-daemon installDist
build/install/replaymod-pose-fix/bin/replaymod-pose-fix STANDING STANDING CROUCHING >build/out 2>build/log
grep -q 'replaymod-pose-fix - Replay Mod Pose Fix' build/log
printf 'ClientboundSetEntityDataPacket[id=1, packedItems=[DataValue[id=6, value=%s]]]\n' STANDING CROUCHING | cmp - build/out
echo '1 passed, 0 failed'
