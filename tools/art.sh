#!/bin/sh
# Writes the plain placeholder art (DEVELOPERS.md): each PNG of tools/art.txt ("path width height RRGGBB", each file its
# own colour; a strip the code cuts into regions adds "columns rows" and gets a solid shade a region) as solid colour;
# font/alert.ttf as a copy of a machine font; the sounds as 0.1 s of silence. Run from the root.
set -e
while read -r path w h rgb grid; do mkdir -p "$(dirname "$path")"; python3 tools/placeholder.py "$path" "$w" "$h" "$rgb" $grid; done < tools/art.txt
A=src/main/assets
mkdir -p $A/font $A/sound
cp /usr/share/fonts/truetype/dejavu/DejaVuSansMono-Bold.ttf $A/font/alert.ttf
for n in alert laugh deal_card join_game click co_chieu co_an_quan co_gong co_thang co_thua \
    xeng_lose xeng_win xeng_money xeng_spin xeng_shot xeng_music chan0 chan1 chan2 duoi0 duoi1 duoi2 \
    uluon0 uluon1 uluon2 dinot0 dinot1 dinot2 dinot3 dinot4 dinot5 dinot6 dinot7 dinot8 dinot9; do
  python3 -c "import wave,sys; w=wave.open(sys.argv[1],'wb'); w.setnchannels(1); w.setsampwidth(2); w.setframerate(8000); w.writeframes(bytes(1600)); w.close()" $A/sound/$n.wav
done
